/*
 * Wraps common greenDAO operations for any entity class, fetching the DAO from DaoManager's shared
 * session with getDao(clazz). Most methods catch exceptions, log them with ALog and report failure
 * by returning false or null; countAll, existsById, getTableName and loadById have no try block,
 * so their exceptions reach the caller. updateObjects always ends by closing the database and
 * session, so the next call through DaoManager reopens them.
 */
package com.cyvozo.teacher.app.dao;

import com.blankj.ALog;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库工具类
 */
public class DbUtils {

	private static final String TAG = "f";

	/**
	 * 清空表
	 */
	public static boolean deleteAll(Class clazz) {
		boolean flag = false;
		try {
			// Removes every row of the table mapped to clazz.
			DaoManager.getInstance().getDaoSession().deleteAll(clazz);
			flag = true;
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		}
		return flag;
	}

	/**
	 * @param obj
	 *            对象
	 * @param clazz
	 *            对象参考 class
	 */
	public static boolean containsObject(Object obj, Class clazz) {
		boolean flag = false;
		try {
			// insertOrReplace overwrites a row with the same key or adds a new one, returning its
			// row id; -1 or an exception gives false.
			long id = DaoManager.getInstance().getDaoSession().getDao(clazz).insertOrReplace(obj);
			if (id == -1) {
				flag = false;
			} else {
				flag = true;
			}
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		}
		return flag;
	}

	/**
	 * 删除 id 的数据
	 * 
	 * @param obj
	 *            对象
	 * @param clazz
	 *            对象参考 class
	 */
	public static boolean deleteObject(Object obj, Class clazz) {
		boolean flag = false;
		// A null entity returns false before any database work.
		if (obj == null)
			return false;
		try {
			DaoManager.getInstance().getDaoSession().getDao(clazz).delete(obj);
			flag = true;
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		}
		return flag;
	}

	public static long countAll(Class clazz) {
		return DaoManager.getInstance().getDaoSession().getDao(clazz).count();
	}

	/**
	 * 插入一条记录
	 */
	public static void insertObject(Object create, Class clazz) {
		try {
			DaoManager.getInstance().getDaoSession().getDao(clazz).insert(create);
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		}
	}

	/**
	 * 更新数据
	 */
	public static boolean updateObjects(final List<Object> entities, final Class clazz) {
		boolean flag = false;
		if (entities == null || entities.isEmpty()) {
			return false;
		}
		try {
			// All updates share one transaction: if any one throws, none are committed and the
			// method returns false.
			DaoManager.getInstance().getDaoSession().runInTx(new Runnable() {
				@Override
				public void run() {
					for (Object entity : entities) {
						DaoManager.getInstance().getDaoSession().getDao(clazz).update(entity);
					}
				}
			});
			flag = true;
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		} finally {
			// Runs on success and on failure alike, so any entity the caller holds from the old
			// session is no longer cached afterwards.
			closeDatabase();
		}
		return flag;
	}

	/**
	 * 删除多条数据
	 */
	public static void deleteObjects(final List<Object> entities, final Class clazz) {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		try {
			// getSession() here is the same shared session, so these deletes run in one
			// transaction.
			DaoManager.getInstance().getDaoSession().getDao(clazz).getSession().runInTx(new Runnable() {
				@Override
				public void run() {
					for (Object user : entities) {
						DaoManager.getInstance().getDaoSession().getDao(clazz).delete(user);
					}
				}
			});
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		}
	}

	/**
	 * 插入多条数据
	 */
	public static boolean insertObjects(List<Object> list, Class clazz) {
		boolean flag = false;
		if (list == null || list.isEmpty()) {
			return false;
		}
		try {
			// Inserts the whole list in one transaction; an empty or null list returns false
			// without touching the database.
			DaoManager.getInstance().getDaoSession().getDao(clazz).insertInTx(list);
			flag = true;
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		}
		return flag;
	}

	public static List<BuriedPointInfo> loadAll(Class clazz) {
		List<BuriedPointInfo> list = null;
		try {
			// Returns null, not an empty list, when the load throws.
			list = DaoManager.getInstance().getDaoSession().loadAll(clazz);
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		}
		return list;
	}

	public static boolean existsById(long key, Class clazz) {
		AbstractDao dao = DaoManager.getInstance().getDaoSession().getDao(clazz);
		QueryBuilder queryBuilder = dao.queryBuilder();
		queryBuilder.where(dao.getPkProperty().eq(key));
		// Counts rows whose primary key equals key and compares with zero instead of loading the
		// row.
		return queryBuilder.buildCount().count() > 0;
	}

	public static String getTableName(Class clazz) {
		return DaoManager.getInstance().getDaoSession().getDao(clazz).getTablename();
	}

	public static Object loadById(long key, Class clazz) {
		// Returns null when no row has that key.
		return DaoManager.getInstance().getDaoSession().getDao(clazz).load(key);
	}

	public static List<Object> queryRaw(Class clazz, String where, String... whereValue) {
		List<Object> objs = null;
		try {
			if (DaoManager.getInstance().getDaoSession().getDao(clazz) == null) {
				return null;
			}
			// where is the SQL text that follows the DAO's SELECT, such as "WHERE T.TAG_ID = ?",
			// and whereValue fills each ? in order.
			objs = DaoManager.getInstance().getDaoSession().getDao(clazz).queryRaw(where, whereValue);
		} catch (Exception e) {
			ALog.c(TAG, e.toString());
		}
		return objs;
	}

	public static void closeDatabase(){
      DaoManager.getInstance().closeAll();
    }


}
