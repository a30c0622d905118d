/*
 * Opens one Room database file for the app over the Usuario, Conexion, Guarnicion, Extra and
 * ExtraXGuarnicion entities, and hands out four repositories over it. open builds the database on
 * its first call and returns that same instance on every later call, so all callers share it.
 */
package com.galtetor.salesviewer.salesviewer.mobile.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galtetor.salesviewer.salesviewer.mobile.repository.IConexionRepository;
import com.galtetor.salesviewer.salesviewer.mobile.repository.IExtraRepository;
import com.galtetor.salesviewer.salesviewer.mobile.repository.IGuarnicionRepository;
import com.galtetor.salesviewer.salesviewer.mobile.repository.IUsuarioRepository;

import java.util.Objects;

@Database(entities = {Usuario.class, Conexion.class, Guarnicion.class, Extra.class, ExtraXGuarnicion.class}, version = 1)
public abstract class LocalDatabaseManager extends RoomDatabase {

    // Stays null until the first open call.
    private static LocalDatabaseManager instance;

    public abstract IUsuarioRepository usuarioRepository();

    public abstract IConexionRepository conexionRepository();

    public abstract IGuarnicionRepository guarnicionRepository();

    public abstract IExtraRepository extraRepository();

    public static LocalDatabaseManager open(Context context) {
        if (Objects.isNull(LocalDatabaseManager.instance)) {
            // The application context is used so the cached database holds no activity.
            // Main-thread queries are allowed, so the repositories can be called from UI code.
            LocalDatabaseManager.instance = Room.databaseBuilder(context.getApplicationContext(), LocalDatabaseManager.class, "salesviewermobile-felsv.db")
                    .allowMainThreadQueries()
                    .build();
        }

        return LocalDatabaseManager.instance;
    }

}
