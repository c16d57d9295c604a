package app.binding;

import androidx.databinding.DataBinderMapperImpl;

public abstract class BindingDefaults {

  public static final int DEFAULT_VALUE;

  // Eagerly instantiates the generated binder mapper.
  static {
    DEFAULT_VALUE = 0;
    // Constructed only for its side effects; the instance is discarded at once.
    new DataBinderMapperImpl();
  }
}
