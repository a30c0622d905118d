/*
 * Room entity whose only column is its id; extras are matched by this id.
 */
package com.galtetor.salesviewer.salesviewer.mobile.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Extra {

    @PrimaryKey(autoGenerate = true)
    private final long id;

    /**
     * Room fills the final id through this constructor, since there is no setter.
     */
    public Extra(long id) {
        this.id = id;
    }

    public long getId() {
        return this.id;
    }
}
