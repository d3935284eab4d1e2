package testsupport

import app.userpost.UserPostListFragment
import org.greenrobot.eventbus.EventBus

/**
 * Takes an earlier test class's profile post lists off the bus: they stay registered and reload on
 * a publish (ActivePublishEvent) for users this test's stand-in may not hold.
 */
fun unregisterProfileLists() {
    val bus = EventBus.getDefault()
    val subscribers = bus.javaClass.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
    (subscribers.get(bus) as Map<*, *>).keys.filterIsInstance<UserPostListFragment>().forEach { bus.unregister(it) }
}
