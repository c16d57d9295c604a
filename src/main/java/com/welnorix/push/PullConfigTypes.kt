package com.welnorix.push

import com.google.gson.reflect.TypeToken
import com.welnorix.geniex.core.api.response.PullConfig
import com.welnorix.geniex.core.api.response.Result
import com.welnorix.geniex.core.api.response.TriggerConfig

/** Gson's type of a stored scene list: the simo envelope around the scene trigger configuration. */
class SceneConfigType : TypeToken<Result<TriggerConfig>>()

/** Gson's type of a stored pull list: the simo envelope around the pull configuration. */
class PullConfigType : TypeToken<Result<PullConfig>>()
