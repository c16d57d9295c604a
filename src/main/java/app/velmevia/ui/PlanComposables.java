package app.velmevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.overlay.UiActionInvoker;

import com.welnorix.geniex.core.api.response.Asset;
import com.welnorix.geniex.core.api.response.DirectAsset;
import com.welnorix.geniex.core.api.response.Record;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The plan pages' composables (PlanComposables.kt, facade PlanComposablesKt) under the names and in
 * the compiled form (composer and changed flags last) the compiled-form lambdas call them by, and
 * the pages' composable singletons (the empty pages, the divider and the loading row, bodies in
 * app.overlay.UiActionInvoker).
 */
public final class PlanComposables {

    private PlanComposables() {
    }

    /** The data plans page's empty content (UiActionInvoker kind 11). */
    public static final ComposableLambda BuyAgainSheetLambda =
            ComposableLambdaKt.composableLambdaInstance("PlanComposables.BuyAgainSheetLambda".hashCode(), false, new UiActionInvoker(11));

    /** The app plans page's empty content (UiActionInvoker kind 8). */
    public static final ComposableLambda AdCardLambda =
            ComposableLambdaKt.composableLambdaInstance("PlanComposables.AdCardLambda".hashCode(), false, new UiActionInvoker(8));

    /** The plan pages' divider (UiActionInvoker kind 9). */
    public static final ComposableLambda TrafficSummaryLambda =
            ComposableLambdaKt.composableLambdaInstance("PlanComposables.TrafficSummaryLambda".hashCode(), false, new UiActionInvoker(9));

    /** A plan list's loading row (UiActionInvoker kind 19: the loading placeholder in a filling box). */
    public static final ComposableLambda Loading =
            ComposableLambdaKt.composableLambdaInstance("PlanComposables.Loading".hashCode(), false, new UiActionInvoker(19));

    /** The history page's record list (showRecordList). */
    public static void showBuyAgainSheet(RecordViewModel viewModel, boolean isShop, Function1 onBuyAgain, Composer composer, int changed) {
        PlanComposablesKt.showRecordList(viewModel, isShop, onBuyAgain, composer, changed);
    }

    public static void showRecordCard(Record record, boolean isShop, Function1 onBuyAgain, Composer composer, int changed) {
        PlanComposablesKt.showRecordCard(record, isShop, onBuyAgain, composer, changed);
    }

    public static void showTagRow(List tagIcon, boolean isNotCharge, String tagValidTime, String tagLabel, Composer composer, int changed) {
        PlanComposablesKt.showTagRow(tagIcon, isNotCharge, tagValidTime, tagLabel, composer, changed);
    }

    public static void showAssetCard(Asset data, Function1 getPlanDetail, Composer composer, int changed) {
        PlanComposablesKt.showAssetCard(data, getPlanDetail, composer, changed);
    }

    public static void showDirectAssetCard(DirectAsset data, Function1 getPlanDetail, Composer composer, int changed) {
        PlanComposablesKt.showDirectAssetCard(data, getPlanDetail, composer, changed);
    }

    public static void showAdCard(AdvertiseEntry data, Function1 onAdClick, Composer composer, int changed) {
        PlanComposablesKt.showAdCard(data, onAdClick, composer, changed);
    }

    public static void showTrafficSummary(String bigText, String smallText, Long coinCount, Function0 gotoTrafficSummary, Composer composer, int changed) {
        PlanComposablesKt.showTrafficSummary(bigText, smallText, coinCount, gotoTrafficSummary, composer, changed);
    }

    public static void showTrafficSummaryDetail(String bigText, String midText, String smallText, Long coinCount, Function0 gotoTrafficSummary, Composer composer, int changed) {
        PlanComposablesKt.showTrafficSummaryDetail(bigText, midText, smallText, coinCount, gotoTrafficSummary, composer, changed);
    }

    public static void showCoinBadge(Modifier modifier, Long coinCount, Composer composer, int changed) {
        PlanComposablesKt.showCoinBadge(modifier, coinCount, composer, changed);
    }

    public static void showRecommendTitle(HeaderItem data, Composer composer, int changed) {
        PlanComposablesKt.showRecommendTitle(data, composer, changed);
    }

    /** showDivider with its arguments in the order the merged lambdas pass them (changed first). */
    public static void showDivider(int changed, Composer composer) {
        PlanComposablesKt.showDivider(composer, changed);
    }
}
