package app.core;

import app.di.DeviceInfo;
import app.di.FirmwareInfo2;

import io.reactivex.rxjava3.functions.Function;

import kotlin.reflect.KProperty1;

/**
 * Kind 0 maps an Integer to a Boolean. Every other kind maps a DeviceInfo to a FirmwareInfo2
 * through the same mapper.
 */
public final class MapFunction implements Function {
   public final int kind;
   public final KProperty1 mapper;

   public MapFunction(KProperty1 mapper, int kind) {
      this.kind = kind;
      this.mapper = mapper;
   }

   @Override
   public final Object apply(Object o) {
      switch(this.kind) {
      case 0:
         return (Boolean)this.mapper.invoke((Integer)o);
      default:
         return (FirmwareInfo2)this.mapper.invoke((DeviceInfo)o);
      }
   }
}
