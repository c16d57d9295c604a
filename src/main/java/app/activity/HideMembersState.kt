package app.activity

// 屏蔽成员的状态
class HideMembersState(val hideMembers: List<Any>) : PointExchangeFragment()
