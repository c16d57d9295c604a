package ads.events

/** No event waits for the screen: the state of the flow before its first event and after each is handled. */
data object AdEventNone : AdEvent()
