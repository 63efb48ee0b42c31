/*
 * Mapping functions that hold no state but kind, exposed as four shared static instances built
 * once when the class initializes. Kind 0 unpacks a kotlin Pair through Sparrow. Kind 1 passes
 * CustomerSecrets to CertificateManager.fromCustomerSecrets. Kind 2 maps a firmware upload
 * Command, and kind 3 maps a provisioning Step.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.certificate.CertificateManager;
import com.miroro.inhomekit.cloud.CustomerSecrets;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import kotlin.Pair;

public final class StepMapper implements Function {
  /**
   * Each field holds the instance whose kind matches its name, so callers can reuse it instead of
   * constructing a new one.
   */
  public static final StepMapper certificateMapper;
  public static final StepMapper firmwareCommandMapper;
  public static final StepMapper provisioningStepMapper;
  public static final StepMapper sparrowPairMapper;

  public StepMapper(int kind) {
    this.kind = kind;
  }
  // Selects which mapping apply() uses; any value above 2 uses the last one.
  public final int kind;
  /**
   * IOException, NoSuchAlgorithmException and InvalidKeySpecException from the static helpers are
   * declared, not caught.
   */
  @Override
  public final Object apply(Object value) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
    switch(kind){
      case 0: {
        return Sparrow.unpackPair((Pair)value);
      }
      case 1: {
        return CertificateManager.fromCustomerSecrets((CustomerSecrets)value);
      }
      case 2: {
        return FirmwareUploadTask.mapCommand((FirmwareUploadTask.Command)value);
      }
      default: {
        return ProvisioningTask.mapStep((ProvisioningTask.Step)value);
      }
    }
  }

  static {
    // The kinds built here must stay matched to the fields below. For example, sparrowPairMapper
    // gets kind 0 and so unpacks pairs.
    StepMapper pairMapper;
    pairMapper = new StepMapper(0);

    StepMapper secretsMapper;
    secretsMapper = new StepMapper(1);

    StepMapper commandMapper;
    commandMapper = new StepMapper(2);

    StepMapper stepMapper;
    stepMapper = new StepMapper(3);

    sparrowPairMapper = pairMapper;
    certificateMapper = secretsMapper;
    firmwareCommandMapper = commandMapper;
    provisioningStepMapper = stepMapper;
  }
}
