/*
 * Opens the Room database twice and expects the same instance back. It then lists the tables from
 * sqlite_master, checks the file name ends the database path, and expects each of the four
 * repository getters to return an object.
 */
package com.galtetor.salesviewer.salesviewer.mobile.db;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseManagerTest {

    @Test
    public void openCreaLasCincoTablasUnaSolaVez() {
        LocalDatabaseManager db = LocalDatabaseManager.open(RuntimeEnvironment.getApplication());
        assertSame(db, LocalDatabaseManager.open(RuntimeEnvironment.getApplication()));

        Set<String> tablas = new HashSet<>();
        // The bound "table" value keeps indexes and views out of the result set.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ?", new Object[]{"table"})) {
            while (cursor.moveToNext()) {
                tablas.add(cursor.getString(0));
            }
        }
        // containsAll rather than equality, because Room and Android add bookkeeping tables of
        // their own.
        assertTrue(tablas.containsAll(List.of("Usuario", "Conexion", "Guarnicion", "Extra", "ExtraXGuarnicion")));
        // The test checks only the file name, since the directory depends on the test environment.
        assertTrue(db.getOpenHelper().getReadableDatabase().getPath().endsWith("/salesviewermobile-felsv.db"));
        assertNotNull(db.usuarioRepository());
        assertNotNull(db.conexionRepository());
        assertNotNull(db.guarnicionRepository());
        assertNotNull(db.extraRepository());
    }
}
