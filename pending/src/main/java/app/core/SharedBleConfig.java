package app.core;

import factory.FormatFactory;
import format.FormatSettings;
import holder.ValueHolder;
import options.FormatOptions;

public final class SharedBleConfig {
   public static final FormatSettings settings;
   public final ValueHolder helper = new ValueHolder();

   static {
      FormatOptions options = FormatFactory.create(BleDefaults.CONFIG);
      settings = new FormatSettings(options.base, options.derived(), options.primary, options.secondary, options.tertiary);
   }
}
