/*
 * Serializer for ShareRole that passes its Kotlin class and ShareRole.UNKNOWN to
 * SerialNameEnumSerializer. INSTANCE is the shared instance.
 */
package app.core;

import co.evmeto.network.server.data.ShareRole;

public final class ShareRoleAdapter2 extends SerialNameEnumSerializer<ShareRole> {
   public static final ShareRoleAdapter2 INSTANCE = new ShareRoleAdapter2();

   public ShareRoleAdapter2() {
      super(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ShareRole.class), ShareRole.UNKNOWN);
   }
}
