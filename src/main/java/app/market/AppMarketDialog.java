/*
 * Sends the user to an app market page for a package. launchMarket reads installed markets from
 * one MarketSource and filters them to the available ones. If none are available it shows a toast
 * with the app name, and if one is available it opens that market. With several, it opens the
 * first regional match, then the first default match, and only then shows a bottom popup grid.
 * Each cell in the grid opens the market it shows for the same package, through MarketOpener.
 */
package app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.info.DeviceInfo;
import app.info.FastClickGuard;
import app.info.MarketOpener;
import app.info.MarketSource;
import app.recycler.ClickableListAdapter;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.toast.ToastUtil;
import app.widget.popup.PopupHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用市场选择。
 */
public final class AppMarketDialog {


    /**
     * Stores the target package so every cell opens that one package, each cell in its own market.
     */
    public static class MarketAdapter extends ClickableListAdapter<MarketSource.Item> {
        public String packageName;

        public MarketAdapter(Context context, List<? extends MarketSource.Item> showList, String packageName) {
            super(context, (List<MarketSource.Item>) showList);
            this.packageName = packageName;
        }

        @Override
        public int getLayoutRes(int viewType) {
            return LayoutRes.item_app_market;
        }

        @Override
        public ClickableListAdapter.ClickableViewHolder<MarketSource.Item> createViewHolder(View view, int viewType) {
            return new MarketViewHolder(view);
        }

        public final String getPackageName() {
            return this.packageName;
        }

        public final class MarketViewHolder extends ClickableListAdapter.ClickableViewHolder<MarketSource.Item> {
            public ImageView icon;
            public TextView title;

            public MarketViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void setupViews(Context context) {
                this.icon = itemView.findViewById(ViewIds.iv_market);
                this.title = itemView.findViewById(ViewIds.tv_market);
            }

            /**
             * A null item clears both the icon and the title.
             */
            @Override
            public void bindItem(Context context, MarketSource.Item item) {
                ImageView imageView = this.icon;
                if (imageView != null) {
                    imageView.setImageDrawable(item != null ? item.getIcon() : null);
                }
                TextView textView = this.title;
                if (textView != null) {
                    textView.setText(item != null ? item.getTitle() : null);
                }
                // A new listener is set on each bind, so a recycled view opens the item it now
                // shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The key joins this listener instance with the view's string, so a second
                        // tap on the same bound cell within 500 ms is ignored.
                        if (FastClickGuard.isFastClick(this + view.toString(), 500)) {
                            return;
                        }
                        MarketOpener.openMarket(context, MarketAdapter.this.getPackageName(), item != null ? item.getPackageName() : null);
                    }
                });
            }
        }
    }

    public static final Companion companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final void launchMarket(Context context, String packageName, View anchorView, String appName) {
            // The installed map is fetched once and reused for the available list and the popup
            // items, so both come from one snapshot.
            MarketSource marketSource = new MarketSource();
            Map<String, String> installedMarkets = marketSource.getInstalledMarkets(context);
            ArrayList<String> availableMarkets = marketSource.getAvailableMarkets(context, installedMarkets);
            int size = availableMarkets.size();
            // Zero available markets opens nothing and only shows a toast naming the app.
            if (size <= 0) {
                ToastUtil.show("请登录手机应用市场下载" + appName);
            } else if (size == 1) {
                MarketOpener.openMarket(context, packageName, availableMarkets.get(0));
            } else {
                // Regional picks win over the default list. The grid appears only when several
                // markets exist and neither picker returns one.
                String pickRegionalMarket = pickRegionalMarket(availableMarkets);
                if (pickRegionalMarket == null) {
                    pickRegionalMarket = pickDefaultMarket(availableMarkets);
                }
                if (pickRegionalMarket != null) {
                    MarketOpener.openMarket(context, packageName, pickRegionalMarket);
                } else {
                    // Popup items are built from installedMarkets, not from the filtered
                    // availableMarkets list.
                    showMarketBoard(context, packageName, anchorView, marketSource.getMarketItems(context, installedMarkets));
                }
            }
        }

        public final void showMarketBoard(Context context, String packageName, View anchorView, List<? extends MarketSource.Item> marketItems) {
            // An empty list shows no popup, so the call ends with nothing visible.
            if (marketItems.isEmpty()) {
                return;
            }
            View inflate = LayoutInflater.from(context).inflate(LayoutRes.view_app_market_board, null);
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(ViewIds.rv);
            recyclerView.setAdapter(new MarketAdapter(context, marketItems, packageName));
            // Four columns, so six markets lay out as one row of four and one of two.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            PopupHelper popup = PopupHelper.create(context, inflate);
            popup.setDimEnabled(true);
            // Dims the screen behind the popup to half strength.
            popup.setDimAmount(0.5f);
            // 80 = Gravity.BOTTOM
            popup.getPopupWindow().showAtLocation(anchorView, 80, 0, 0);
        }

        /**
         * Checks six device flags in a fixed order and returns the first package whose flag is
         * true and that is available. A true flag with a missing package falls through to the next
         * check. For example, if isMarket1 is true but package 1 is absent, and isMarket3 is true
         * with package 3 present, it returns package 3.
         */
        public final String pickRegionalMarket(ArrayList<String> availableMarkets) {
            if (DeviceInfo.isMarket1() && availableMarkets.contains(MarketSource.Packages.regionalPackage1())) {
                return MarketSource.Packages.regionalPackage1();
            }
            if (DeviceInfo.isMarket2() && availableMarkets.contains(MarketSource.Packages.regionalPackage2())) {
                return MarketSource.Packages.regionalPackage2();
            }
            if (DeviceInfo.isMarket3() && availableMarkets.contains(MarketSource.Packages.regionalPackage3())) {
                return MarketSource.Packages.regionalPackage3();
            }
            if (DeviceInfo.isMarket4() && availableMarkets.contains(MarketSource.Packages.regionalPackage4())) {
                return MarketSource.Packages.regionalPackage4();
            }
            if (DeviceInfo.isMarket5() && availableMarkets.contains(MarketSource.Packages.regionalPackage5())) {
                return MarketSource.Packages.regionalPackage5();
            }
            if (DeviceInfo.isMarket6() && availableMarkets.contains(MarketSource.Packages.regionalPackage6())) {
                return MarketSource.Packages.regionalPackage6();
            }
            return null;
        }

        /**
         * Uses a fixed priority of primary, then secondary, then tertiary. Null means none of the
         * three is available, which sends launchMarket to the popup grid.
         */
        public final String pickDefaultMarket(ArrayList<String> availableMarkets) {
            if (availableMarkets.contains(MarketSource.Packages.primaryPackage())) {
                return MarketSource.Packages.primaryPackage();
            }
            if (availableMarkets.contains(MarketSource.Packages.secondaryPackage())) {
                return MarketSource.Packages.secondaryPackage();
            }
            if (availableMarkets.contains(MarketSource.Packages.tertiaryPackage())) {
                return MarketSource.Packages.tertiaryPackage();
            }
            return null;
        }
    }

}
