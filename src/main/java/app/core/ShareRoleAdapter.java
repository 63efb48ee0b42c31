package app.core;

import co.evmeto.network.server.data.ShareRole;

import kotlin.jvm.internal.Reflection;

public final class ShareRoleAdapter
  extends EnumOrdinalSerializer<ShareRole>
{
  public static final ShareRoleAdapter instance = new ShareRoleAdapter();
  
  public ShareRoleAdapter()
  {
    // Passes ShareRole.UNKNOWN to the base serializer along with the ShareRole class.
    super(Reflection.getOrCreateKotlinClass(ShareRole.class), ShareRole.UNKNOWN);
  }
}
