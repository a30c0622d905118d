package com.galtetor.salesviewer.salesviewer.mobile.db;

import androidx.room.Entity;

/**
 * An extra linked to a garnish.
 */
@Entity(primaryKeys = {"extraId", "guarnicionId"})
public class ExtraXGuarnicion {

    public long extraId;
    public long guarnicionId;
}
