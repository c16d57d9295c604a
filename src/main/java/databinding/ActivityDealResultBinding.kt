package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.widget.EmptyView
import com.zhpan.bannerview.BannerViewPager

/** The views of activity_deal_result: the result page of a purchase or an exchange. */
class ActivityDealResultBinding private constructor(val root: View) {
    val ivResult: ImageView = root.findViewById(R.id.iv_result)
    val tvResult: TextView = root.findViewById(R.id.tv_result)
    val tvResultDesc: TextView = root.findViewById(R.id.tv_result_desc)
    val llAction: LinearLayout = root.findViewById(R.id.ll_action)
    val btnBackToHome: Button = root.findViewById(R.id.btn_back_to_home)
    val btnDataBalance: Button = root.findViewById(R.id.btn_data_balance)
    val btnHelp: Button = root.findViewById(R.id.btn_help)
    val btnBuyAgain: Button = root.findViewById(R.id.btn_buy_again)
    val banner: BannerViewPager<*> = root.findViewById(R.id.banner)
    val taskView: View = root.findViewById(R.id.task_view)
    val layoutFaqs: LayoutDealResultFaqsBinding = LayoutDealResultFaqsBinding(root.findViewById(R.id.layout_faqs))
    val groupContent: Group = root.findViewById(R.id.group_content)
    val empty: EmptyView = root.findViewById(R.id.empty)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDealResultBinding =
            ActivityDealResultBinding(inflater.inflate(R.layout.activity_deal_result, null, false))
    }
}

/** The views of layout_deal_result_faqs: the FAQ card of a result page. */
class LayoutDealResultFaqsBinding(val root: View) {
    val rvFaqs: RecyclerView = root.findViewById(R.id.rv_faqs)
    val tvMoreFaqs: TextView = root.findViewById(R.id.tv_more_faqs)
}
