package app.velmevia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.client.AccountItemBinding;
import app.background.GridSpanLookup;
import app.home.HomeNavigator;
import bb.BaseAdapter2;

import com.welnorix.geniex.R;
import com.welnorix.geniex.core.api.response.Asset;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import state.BooleanState;

/**
 * The data plans page of /shop/asset (its first tab, AssetsActivity's DpFragment): the data left
 * (StatusLambda kind 1), the plans with the recommended advertisements two a row below them
 * (ItemTypeRegistry over AssetViewModel.planList, GridSpanLookup kind 1), and the empty content
 * when there are none (StatusLambda kind 0). It shares the activity's AssetViewModel; a plan's
 * detail button loads the plan (RefreshCallback kind 0) into the plan detail sheet (bottom sheet 6).
 */
public final class DataPlanFragment extends Fragment {
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AssetViewModel.class),
            (kotlin.jvm.functions.Function0) new RequireActivityProvider(this, 0), (kotlin.jvm.functions.Function0) new RequireActivityProvider(this, 1), (kotlin.jvm.functions.Function0) new RequireActivityProvider(this, 2));
    public AccountItemBinding binding;
    /** A finished load was seen, so later ones report their failure. */
    public boolean pending;
    public BaseAdapter2 adapter;
    /** The list is null or empty: the empty content shows. */
    public final MutableState loadingState = m1.r.u(Boolean.FALSE);

    public final AssetViewModel getViewModel() {
        return (AssetViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.velmevia_fragment_plans, container, false);
        binding = new AccountItemBinding(root, root.findViewById(R.id.refresh_layout), root.findViewById(R.id.cv_plans_header),
                root.findViewById(R.id.cv_plans_empty), root.findViewById(R.id.rv_plans), root.findViewById(R.id.ll_plans), 10);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AccountItemBinding binding = this.binding;
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) binding.refreshLayout;
        RecyclerView recyclerView = (RecyclerView) binding.fourth;
        refreshLayout.setOnRefreshListener(() -> getViewModel().setLoading(true));
        // The list scrolls inside the page, so the pull only starts at its top.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> recyclerView.canScrollVertically(-1));
        ((ComposeView) binding.second).setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance("DataPlanFragment.header".hashCode(), true, new StatusLambda(this, 1)));
        ((ComposeView) binding.third).setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance("DataPlanFragment.empty".hashCode(), true, new StatusLambda(this, 0)));

        RefreshCallback showDetail = new RefreshCallback(this, 0);
        adapter = new ItemTypeRegistry(
                entry -> {
                    HomeNavigator.INSTANCE.openAdvertise(((AdvertiseEntry) entry).getData());
                    return Unit.INSTANCE;
                },
                // The card hands its plan; the plan's detail is loaded by its id.
                asset -> showDetail.invoke(((Asset) asset).subsId));
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(1, this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        AssetViewModel viewModel = getViewModel();
        viewModel.getLoginState().observe(getViewLifecycleOwner(), new RefreshCallback(this, 1)::invoke);
        viewModel.planList.observe(getViewLifecycleOwner(), new RefreshCallback(this, 2)::invoke);
        viewModel.assetsState.observe(getViewLifecycleOwner(), value -> showPlanDetail((BooleanState) value));
    }

    /** The plan's detail, once, in the plan detail sheet (no data when it did not load). */
    private void showPlanDetail(BooleanState state) {
        if (!state.getHasBeenHandled()) {
            app.support.SupportNavigator.INSTANCE.showBottomSheetWithResult(6, state.consume());
        }
    }

    /** The header's usage details: the data usage statistics (/net/stats). */
    public final void gotoUsageDetail() {
        new app.balance.ActionReference(0, this, DataPlanFragment.class, "gotoUsageDetail", "gotoUsageDetail()V", 0, 11).invoke();
    }
}
