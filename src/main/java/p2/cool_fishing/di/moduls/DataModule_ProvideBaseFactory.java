/*
 * Connects DataModule.provideBase to Dagger. Each get() constructs a new TableBase through the
 * module, and the component makes it a singleton by wrapping this factory in DoubleCheck. The
 * static proxy applies the same null check without needing an instance.
 */
package p2.cool_fishing.di.moduls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import p2.cool_fishing.model.TableBase;

public final class DataModule_ProvideBaseFactory implements Factory<TableBase> {
  private final DataModule module;

  public DataModule_ProvideBaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public TableBase get() {
    return Preconditions.checkNotNull(
        module.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideBaseFactory create(DataModule module) {
    return new DataModule_ProvideBaseFactory(module);
  }

  public static TableBase proxyProvideBase(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
