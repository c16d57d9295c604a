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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.client.AccountItemBinding;
import app.home.HomeNavigator;
import bb.BaseAdapter2;

import com.welnorix.geniex.R;
import com.welnorix.geniex.core.api.response.DirectAsset;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import state.BooleanState;

/**
 * The app plans page of /shop/asset (its second tab, AssetsActivity's ApFragment): the app plans'
 * summary (DetailLambda kind 1), the plans with the recommended advertisements below them
 * (ItemTypeRegistry over AssetViewModel.emptyState), and the empty content when there are none
 * (DetailLambda kind 0). It shares the activity's AssetViewModel; a plan's detail button loads the
 * plan (ViewModelRefreshCallback kind 0) into the plan detail sheet (bottom sheet 6).
 */
public final class AppPlanFragment extends Fragment {
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AssetViewModel.class),
            (kotlin.jvm.functions.Function0) () -> requireActivity().getViewModelStore(),
            (kotlin.jvm.functions.Function0) () -> requireActivity().getDefaultViewModelCreationExtras(),
            (kotlin.jvm.functions.Function0) () -> requireActivity().getDefaultViewModelProviderFactory());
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
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The list scrolls inside the page, so the pull only starts at its top.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> recyclerView.canScrollVertically(-1));
        ((ComposeView) binding.second).setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance("AppPlanFragment.header".hashCode(), true, new DetailLambda(this, 1)));
        ((ComposeView) binding.third).setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance("AppPlanFragment.empty".hashCode(), true, new DetailLambda(this, 0)));

        ViewModelRefreshCallback showDetail = new ViewModelRefreshCallback(this, 0);
        adapter = new ItemTypeRegistry(
                entry -> {
                    HomeNavigator.INSTANCE.openAdvertise(((AdvertiseEntry) entry).getData());
                    return Unit.INSTANCE;
                },
                // The card hands its plan; the plan's detail is loaded by its id.
                asset -> showDetail.invoke(((DirectAsset) asset).subsId));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        AssetViewModel viewModel = getViewModel();
        viewModel.getLoginState().observe(getViewLifecycleOwner(), new ViewModelRefreshCallback(this, 1)::invoke);
        viewModel.emptyState.observe(getViewLifecycleOwner(), new ViewModelRefreshCallback(this, 2)::invoke);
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
        new app.balance.ActionReference(0, this, AppPlanFragment.class, "gotoUsageDetail", "gotoUsageDetail()V", 0, 10).invoke();
    }
}
