package com.welnorix.geniex.settings

import app.account2.loading
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ApiException
import app.account.ApiHolder
import app.message.MessageAdapter
import app.message.MessageComposeLambda
import app.message.MessageListLambda
import app.message.MessageViewModel
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.databinding.ActivityMessageBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The message list (route /settings/message). MessageViewModel holds the messages and the read
 * position; MessageListLambda moves them into the adapter (id 0) and reports load errors (id 1).
 * Pulling down syncs the list with the server; scrolling marks the messages seen as read.
 */
class MessageActivity : BaseActivity() {

    val viewModel by viewModels<MessageViewModel>()

    lateinit var binding: ActivityMessageBinding

    @JvmField
    val adapter = MessageAdapter()

    fun isNetworkConnected(): Boolean = isOnline()

    /**
     * The empty page (MessageComposeLambda) shows while the list is empty; an error with an empty
     * list shows it too, with the no-network text when offline.
     */
    fun showError(error: ApiException?) {
        binding.refreshView.isRefreshing = false
        val empty = adapter.itemCount == 0
        binding.composeView.visibility = if (empty || (error != null && empty)) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { onBackPressed() }
        val content = MessageComposeLambda(this, 0)
        binding.composeView.setContent { content.invoke(currentComposer, 0) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) markSeen()
            }
        })
        binding.refreshView.setOnRefreshListener { load() }
        viewModel.liveData.observe(this, Observer<Any?> { MessageListLambda(this, 0).invoke(it) })
        viewModel.loginState.observe(this) { MessageListLambda(this, 1).invoke(it) }
        viewModel.loading.observe(this) { loading -> if (!loading) binding.refreshView.isRefreshing = false }
        binding.refreshView.isRefreshing = true
        load()
    }

    private fun load() {
        viewModel.launch({
            val messages = ApiHolder.defaultClient.syncMessages()
            viewModel.liveData.postValue(messages)
            binding.root.post { markSeen() }
        }, false)
    }

    /** Hands the last fully shown position to the view model, which marks it and those above read. */
    @Suppress("UNCHECKED_CAST")
    private fun markSeen() {
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        val last = manager.findLastCompletelyVisibleItemPosition()
        if (last >= 0) (viewModel.stateFlow as MutableStateFlow<Any?>).value = last
    }
}
