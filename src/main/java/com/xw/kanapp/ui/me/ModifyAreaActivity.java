/*
 * Screen for picking an area within a city and saving it. The city, the current area and the
 * province come from Lazy providers. initViews lists the city's children in a RegionAdapter with
 * the current area preselected, and a tap changes the adapter's selection. The save action reads
 * that value and launches PutRegionContinuation with the province, city and area values, while
 * regionState results go to UiStateHelper.handleState through a ModifyAreaCallback observer.
 */
package com.xw.kanapp.ui.me;

import app.pay.account.PutRegionContinuation;
import app.pay.account.RegionViewModel;

import adapters.RegionAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.UiState;

import app.ui.BaseActivity;

import cn.freshplay.kanapp.R;

import com.xw.kanapp.model.CityBean;

import statehandler.UiStateHelper;
import util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.me.AreaCityExtraProvider;
import app.me.AreaDistrictExtraProvider;
import app.me.AreaProvinceExtraProvider;
import app.me.AreaViewModelProvider;

import java.util.HashMap;
import java.util.Objects;

public final class ModifyAreaActivity extends BaseActivity {
   /**
    * Id-to-view cache, created lazily for findCachedView.
    */
   public HashMap viewCache;
   public final int layoutRes;
   /**
    * Each Lazy is resolved on its first getValue through the provider set up in the constructor.
    */
   public final kotlin.Lazy regionViewModel$delegate;
   public final kotlin.Lazy initialCity$delegate;
   public final kotlin.Lazy initialArea$delegate;
   public final kotlin.Lazy province$delegate;
   /**
    * Holds the listed areas and the single selected area value that save sends.
    */
   public final RegionAdapter adapter;

   /**
    * Checks the cache first, then calls findViewById and stores what it finds; a stored null
    * causes a fresh lookup on the next call.
    */
   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /** The city passed in, whose areas are listed. */
   public final CityBean getInitialCity() {
      return (CityBean)this.initialCity$delegate.getValue();
   }

   @Override
   public void initViews() {
      this.setupTitleBarWithSave("设置地区");
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.mRv);
      j5.e_2.j(recyclerView, "mRv");
      recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      recyclerView = (RecyclerView)this.findCachedView(R.id.mRv);
      j5.e_2.j(recyclerView, "mRv");
      recyclerView.setAdapter(this.adapter);
      CityBean city = (CityBean)this.initialCity$delegate.getValue();
      // A null city gives the adapter a null list.
      this.adapter.setList(city != null ? city.getChildren() : null);
      // Preselects the initial area value, which stays selected until an item is tapped.
      this.adapter.setSelectedValue((String)this.initialArea$delegate.getValue());
      OnItemClickListener itemClickListener = new OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
            // The adapter keeps one selectedValue, so a tap replaces the earlier choice, including
            // the preselected area.
            CityBean item = (CityBean)ModifyAreaActivity.this.adapter.getData().get(position);
            ModifyAreaActivity.this.adapter.setSelectedValue(item.getValue());
         }
      };
      this.adapter.setOnItemClickListener(itemClickListener);
   }

   @Override
   public void initListeners() {
      ((RegionViewModel)this.regionViewModel$delegate.getValue()).regionState.observe(this, (Observer)(new ModifyAreaCallback() {
         @Override
         public void onChanged(Object value) {
            UiState viewState = (UiState)value;
            ModifyAreaActivity activity = ModifyAreaActivity.this;
            j5.e_2.j(viewState, "viewState");
            // The observer passes itself to the three callbacks, and its activity field gives them
            // the screen.
            UiStateHelper.handleState(activity, viewState, new ModifyAreaBResultLambda(this), new ModifyAreaBResetLambda(this), new ModifyAreaBToastLambda(this));
         }
      }));
      ((TextView)this.findCachedView(R.id.mRight)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Reads the adapter's single selected value, which may still be null if nothing was
            // set.
            String area = ModifyAreaActivity.this.adapter.selectedValue;
            boolean blank = false;
            // A null or blank selection shows a prompt and sends nothing.
            if (area == null || kotlin.text.StringsKt.isBlank(area)) {
               blank = true;
            }

            if (blank) {
               ToastUtils.showToast(ModifyAreaActivity.this, "请选择地区");
            } else {
               RegionViewModel viewModel = (RegionViewModel)ModifyAreaActivity.this.regionViewModel$delegate.getValue();
               CityBean province = (CityBean)ModifyAreaActivity.this.province$delegate.getValue();
               // Missing province or city extras give null values that are still sent: with no
               // province and area "A", the call is PutRegionContinuation(viewModel, null,
               // cityValue, "A").
               String provinceValue;
               if (province != null) {
                  provinceValue = province.getValue();
               } else {
                  provinceValue = null;
               }

               CityBean city = ModifyAreaActivity.this.getInitialCity();
               String cityValue;
               if (city != null) {
                  cityValue = city.getValue();
               } else {
                  cityValue = null;
               }

               Objects.requireNonNull(viewModel);
               // Launched in the view model's own scope rather than the activity's.
               new PutRegionContinuation(viewModel, provinceValue, cityValue, area).launch(ViewModelKt.getViewModelScope(viewModel));
            }
         }
      }));
   }

   @Override
   public int getLayoutId() {
      return this.layoutRes;
   }

   /**
    * Only the layout and the adapter are built here; the view model and the three extras wait for
    * first use.
    */
   public ModifyAreaActivity() {
      this.layoutRes = R.layout.region_modify;
      this.regionViewModel$delegate = ToastUtils.lazy(new AreaViewModelProvider(this));
      this.initialCity$delegate = ToastUtils.lazy(new AreaCityExtraProvider(this));
      this.initialArea$delegate = ToastUtils.lazy(new AreaDistrictExtraProvider(this));
      this.province$delegate = ToastUtils.lazy(new AreaProvinceExtraProvider(this));
      this.adapter = new RegionAdapter();
   }

   /** The regionState Observer; the ModifyAreaB* callbacks reach the screen through it. */
   public abstract class ModifyAreaCallback implements Observer {
      /**
       * Set from the enclosing activity when the observer is created.
       */
      public final ModifyAreaActivity activity = ModifyAreaActivity.this;
   }
}
