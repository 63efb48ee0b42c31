package com.miroro.inhome.lock.contracts.views;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.miroro.inhome.R;

/** Directions of the locks-options destination of lock_navigation, as Navigation's safe-args makes them. */
public class ContractsFragmentDirections {
  private ContractsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDestinationLocksOptionsToGarageCode() {
    return new ActionOnlyNavDirections(R.id.action_destination_locks_options_to_garage_code);
  }
}
