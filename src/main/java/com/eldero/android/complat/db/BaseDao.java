package com.eldero.android.complat.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 数据库操作基类: the table operations of one greenDAO entity. A subclass (usually anonymous) hands
 * over the DAO in getAbstractDao(); it is asked for on every call, so a wrapper always works on
 * the session its holder opened last. Several names of the callers mean the same operation
 * (insertAll = insertInTx, queryAll = loadAll, ...).
 *
 * @param <T> entity
 * @param <K> key of the entity
 */
public abstract class BaseDao<T, K> {

    public abstract AbstractDao<T, K> getAbstractDao();

    public QueryBuilder<T> queryBuilder() {
        return getAbstractDao().queryBuilder();
    }

    public List<T> loadAll() {
        return getAbstractDao().loadAll();
    }

    public List<T> queryAll() {
        return loadAll();
    }

    public T load(K key) {
        return getAbstractDao().load(key);
    }

    public long insert(T entity) {
        return getAbstractDao().insert(entity);
    }

    public long insertOrReplace(T entity) {
        return getAbstractDao().insertOrReplace(entity);
    }

    public void insertInTx(List<T> entities) {
        getAbstractDao().insertInTx(entities);
    }

    public void insertAll(List<T> entities) {
        insertInTx(entities);
    }

    public void insertOrReplaceInTx(List<T> entities) {
        getAbstractDao().insertOrReplaceInTx(entities);
    }

    public void insertOrReplaceAll(List<T> entities) {
        insertOrReplaceInTx(entities);
    }

    public void insertOrReplaceList(List<T> entities) {
        insertOrReplaceInTx(entities);
    }

    public void update(T entity) {
        getAbstractDao().update(entity);
    }

    public void updateInTx(List<T> entities) {
        getAbstractDao().updateInTx(entities);
    }

    @SafeVarargs
    public final void updateInTx(T... entities) {
        getAbstractDao().updateInTx(entities);
    }

    public void deleteByKey(K key) {
        getAbstractDao().deleteByKey(key);
    }

    public void deleteAll() {
        getAbstractDao().deleteAll();
    }
}
