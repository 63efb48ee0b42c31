/*
 * Three unrelated static helpers: one appends an entity's runtime class name to a builder and
 * returns the builder's whole text, one pushes a LoadState.Failure into a subject, and one reads
 * an octet string from an ASN.1 sequence.
 */
package app.asn1;

import app.ui2.LoadState;

import io.reactivex.rxjava3.subjects.Subject;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

import model.Entity2;

public final class SequenceUtils {
   public static String appendClassName(Entity2 entity, StringBuilder sb) {
      sb.append(entity.getClass().getName());
      return sb.toString();
   }

   public static void publishError(Throwable err, boolean canRetry, int errorResId, Subject proc) {
      proc.onNext(new LoadState.Failure(err, canRetry));
   }

   /**
    * getInstance rejects an element that is not an octet string, so callers must know the sequence
    * layout.
    */
   public static byte[] getOctetAt(ASN1Sequence seq, int index) {
      ASN1OctetString octet = ASN1OctetString.getInstance(seq.getObjectAt(index));
      return octet.getOctets();
   }
}
