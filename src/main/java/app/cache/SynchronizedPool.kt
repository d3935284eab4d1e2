package app.cache

import pool.ObjectPool

/**
 * 线程安全的对象池实现
 * 取出和放回都在同一把锁内委托给父类
 */
class SynchronizedPool(size: Int) : ObjectPool<Any>(size) {
    // 同步锁对象
    val lock = Any()
    
    /**
     * 获取对象方法
     * 加锁确保同一时刻只有一个线程能获取对象
     * 
     * @return 父类取出的对象
     */
    override fun acquire(): Any? = synchronized(lock) {
        // Both acquire and release hold the same lock, so a take and a put-back never interleave
        // inside the parent pool.
        return@synchronized super.acquire()
    }
    
    /**
     * 释放对象方法
     * 加锁确保同一时刻只有一个线程能释放对象
     * 
     * @param instance 要放回池中的对象
     * @return 父类的放回结果
     */
    override fun release(instance: Any): Boolean = synchronized(lock) {
        return@synchronized super.release(instance)
    }
}
