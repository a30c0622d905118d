/*
 * Room table whose rows hold only a long key; an insert with id 0 gets a generated key.
 */
package com.galtetor.salesviewer.salesviewer.mobile.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Guarnicion {

    @PrimaryKey(autoGenerate = true)
    public long id;
}
