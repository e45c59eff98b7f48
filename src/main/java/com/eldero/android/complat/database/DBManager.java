package com.eldero.android.complat.database;

import com.eldero.android.complat.db.BaseDao;

/**
 * The table wrapper under the name the jining store (DbUtils) uses; it is BaseDao.
 */
public abstract class DBManager<T, K> extends BaseDao<T, K> {
}
