/*
 * Builds, once when the class loads, the elliptic-curve domain parameters for the named curve
 * given by Constants.CONSTANT_C. Each instance gets its own ECDH agreement helper.
 */
package app.core;

import org.spongycastle.asn1.x9.ECNamedCurveTable;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.crypto.agreement.ECDHBasicAgreement;
import org.spongycastle.crypto.params.ECDomainParameters;

public final class SharedBleConfig {
   public static final ECDomainParameters domainParameters;
   public final ECDHBasicAgreement helper = new ECDHBasicAgreement();

   static {
      X9ECParameters options = ECNamedCurveTable.getByName(Constants.CONSTANT_C);
      // The curve, generator, order, cofactor and seed all come from the named-curve table, so
      // changing the constant changes every key agreement that uses these parameters.
      domainParameters = new ECDomainParameters(options.getCurve(), options.getG(), options.getN(), options.getH(), options.getSeed());
   }
}
