package app.notify

/**
 * The companion of com.welnorix.geniex.core.notify.EventBean (its Companion field); the bean's
 * popup show-type names stand as constants on the bean itself.
 */
class EventBeanCompanion
