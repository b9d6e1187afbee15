/*
 * Defers a load by key. call invokes load on the RxDao's a field with the stored key and returns
 * whatever load yields.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.rx.RxDao;

public class RxDaoLoadCallable implements Callable {
	public final RxDao dao;
	public final Object key;

	public RxDaoLoadCallable(RxDao dao, Object key) {
		this.dao = dao;
		this.key = key;
	}

	@Override
	public Object call() {
		return dao.a.load(key);
	}
	
}
