/*
 * Room DAO that declares no query methods, so it reads nothing.
 */
package com.galtetor.salesviewer.salesviewer.mobile.repository;

import androidx.room.Dao;

@Dao
public interface IExtraRepository {
}
