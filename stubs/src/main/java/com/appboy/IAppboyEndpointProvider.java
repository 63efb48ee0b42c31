// Stand-in for the marketing-push SDK's endpoint provider (com.appboy; the com.appboy SDK is not
// served by Maven Central): asked for the URI each SDK request goes to.
package com.appboy;

import android.net.Uri;

public interface IAppboyEndpointProvider {
  Uri getApiEndpoint(Uri uri);
}
