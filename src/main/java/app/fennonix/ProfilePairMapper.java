/*
 * Binds one UserProfile into an RxJava mapping step chosen by kind: kind 0 pairs the profile with
 * an incoming list, and any other kind ignores its input and emits the profile alone.
 */
package app.fennonix;

import com.miroro.inhome.data.models.UserProfile;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePairMapper implements Function {

  public final UserProfile profile;

  public final int kind;

  public ProfilePairMapper(final UserProfile profile, int kind) {
    this.kind = kind;
    this.profile = profile;
  }

  @Override
  public final Object apply(Object o) {
    switch (kind) {
      case 0:
        final UserProfile profile = this.profile;
        // The profile goes first in the Pair and the list second.
        return new Pair<>(profile, (List) o);
      default:
        final UserProfile profile2 = this.profile;
        Intrinsics.checkNotNullParameter(profile2, "$profile");
        return Observable.just(profile2);
    }
  }
}
