/*
 * Connects an inflated layout's generated data binding to a BaseViewModel. inflateBinding or
 * bindView must run first, because createViewModel and bindViewModel read the binding's
 * getViewModel return type through reflection to learn the expected model class. createViewModel
 * builds that class through its Context constructor; bindViewModel checks the model, attaches it
 * to the host, registers the shared property callback and passes it to setViewModel. Property
 * changes then reach the PropertyListener until unbind.
 */
package app.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ViewModelBinder {
  public BaseViewModel viewModel;
  public ViewDataBinding binding;
  public PropertyListener listener;

  public Observable.OnPropertyChangedCallback propertyCallback =
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
          // Property ids are dropped while no listener is set, including after unbind.
          if (listener != null) listener.onPropertyChanged2(i);
        }
      };

  public View inflateBinding(int layout, LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(layout, container, false);
    binding = DataBindingUtil.bind(view);
    return view;
  }

  public View bindView(View view) {
    binding = DataBindingUtil.bind(view);
    return view;
  }

  public ViewDataBinding getBinding() {
    return binding;
  }

  public BaseViewModel createViewModel(Context ctx) {
    Class clazz;
    try {
      clazz = binding.getClass().getMethod("getViewModel").getReturnType();
      if (!BaseViewModel.class.isAssignableFrom(clazz)) {
        throw new RuntimeException("vm 必须继承自 AbstractVM");
      }
    } catch (NoSuchMethodException e) {
      throw new RuntimeException("layout 中的 model，请定义name为  viewModel" + e.getMessage());
    }

    Constructor constructor;
    try {
      constructor = clazz.getConstructor(Context.class);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException("构造函数  <init>(Context ctx) 没找到");
    }
    try {
      // If the constructor throws, the trace is printed and null is returned, which bindViewModel
      // then rejects.
      return (BaseViewModel) constructor.newInstance(ctx);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public void bindViewModel(Context ctx, BaseViewModel uiModel, SystemUiHost host) {
    if (uiModel == null) {
      throw new RuntimeException("开玩笑么？uiModel为空");
    }
    Class clazz;
    try {
      clazz = binding.getClass().getMethod("getViewModel").getReturnType();
      if (!BaseViewModel.class.isAssignableFrom(clazz)) {
        throw new RuntimeException("vm 必须继承自 AbstractVM");
      }
      // The class must match exactly; a subclass of the declared type is rejected.
      if (uiModel.getClass() != clazz) {
        throw new RuntimeException("vm 必须是 " + clazz.getName());
      }
    } catch (NoSuchMethodException e) {
      throw new RuntimeException("layout 中的 model，请定义name为  viewModel2 " + e.getMessage());
    }

    // 解除与上个ViewModel的绑定
    if (viewModel != uiModel) {
      if (viewModel != null) viewModel.removeOnPropertyChangedCallback(propertyCallback);
      viewModel = uiModel;
      viewModel.attach(ctx, host);
    }
    // Removing before adding keeps a single registration when the same model is bound again.
    viewModel.removeOnPropertyChangedCallback(propertyCallback);
    viewModel.addOnPropertyChangedCallback(propertyCallback);
    // Covers rebinding the same model after unbind, whose detach left the host null, or with a new
    // host.
    if (viewModel.getHost() != host) {
      viewModel.attach(ctx, host);
    }
    try {
      // The setter is looked up with the declared model type as its parameter, matching the
      // generated signature.
      Method setUiModel = binding.getClass().getMethod("setViewModel", clazz);
      try {
        setUiModel.invoke(binding, viewModel);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (NoSuchMethodException e) {
      throw new RuntimeException("layout 中的 model，请定义name为  viewModel3 " + e.getMessage());
    }
  }

  public void setListener(PropertyListener listener) {
    this.listener = listener;
  }

  public BaseViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Keeps the viewModel reference; a later bindViewModel with the same model re-adds the
   * callback.
   */
  public void unbind() {
    listener = null;
    if (viewModel != null) {
      // detach nulls the host, so the next bindViewModel re-attaches it through the host check.
      viewModel.detach();
      viewModel.removeOnPropertyChangedCallback(propertyCallback);
    }
  }

  public interface PropertyListener {
    public void onPropertyChanged2(int propertyId);
  }
}
