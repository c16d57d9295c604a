package app.points

import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.layout.ItemViewBinding
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse

/** A game prize row of the prize list. */
class GameRedeemHolder(val binding: ItemViewBinding) : RecyclerView.ViewHolder(binding.rootView)

/** A tap on a game prize row: the prize and its position in the list. */
typealias GameRedeemClickListener = (QueryGameRedeemResponse.Record, Int) -> Unit

/** The prize list's adapter, under the name the list's paging collector hands pages to. */
typealias FlowHandlerImpl = GameRedeemAdapter

/** Shows a new page set of prizes. */
suspend fun GameRedeemAdapter.handle(value: PagingData<Any>) = submitData(value)
