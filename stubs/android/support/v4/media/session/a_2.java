// Stand-in for the system WebView provider's feature check; tests may change the supported set.
package android.support.v4.media.session;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
public final class a_2 {
  public static final Set<String> features = new HashSet<>(Collections.singleton("MUTE_AUDIO"));
  public static boolean r(String feature) { return features.contains(feature); }
}
