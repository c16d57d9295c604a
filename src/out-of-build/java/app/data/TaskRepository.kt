package app.data

import app.account.IntegralRepository
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

/** The coin tasks of the signed-in user, as IntegralRepository loads them. */
object TaskRepository {
    /** The tasks of one type (e.g. 2, binding the NIN); refresh false reads the last list. */
    suspend fun getTasks(taskType: Int, refresh: Boolean): List<TrafficConsumeResponse.Task>? =
        IntegralRepository.getTasks(refresh)?.filter { it.taskType == taskType }
}
