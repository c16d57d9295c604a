/*
 * Holds mediation request settings; the constructor sorts the customTexts input into plain strings
 * and boolean flags. The getters return the stored values, and getTestDevices returns the same set
 * reference that was passed in.
 */
package ads.client2;

import mediation.MediationAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MediationConfig implements MediationAdRequest {


	public final Set testDevices;
	public final boolean shouldReturnUrls;
	public final int orientation;
	public final NativeAdOptions adChoicesPlacement;
	public final boolean startMuted;
	public final ArrayList customTexts;
	public final HashMap customFlags;

	public MediationConfig(final HashSet testDevices, final boolean shouldReturnUrls, final int orientation, final NativeAdOptions adChoicesPlacement, ArrayList customTexts, final boolean startMuted) {
		this.testDevices = testDevices;
		this.shouldReturnUrls = shouldReturnUrls;
		this.orientation = orientation;
		this.adChoicesPlacement = adChoicesPlacement;
		this.startMuted = startMuted;
		// Both collections are always created, so they are empty rather than null when customTexts
		// is null.
		this.customTexts = new ArrayList();
		this.customFlags = new HashMap();
		if (customTexts != null) {
			for (int i = 0; i < customTexts.size(); ++i) {
				// Each entry is cast to String; a non-string entry throws ClassCastException and a
				// null entry throws on startsWith.
				final String s_0 = (String) customTexts.get(i);
				if (!s_0.startsWith("custom:")) {
					this.customTexts.add(s_0);
				} else {
					// Entries of the form "custom:<key>:<true|false>" become flags.
					final String[] split = s_0.split(":", 3);
					// A split limit of 3 keeps later colons in the value: "custom:a:b:true" gives
					// key a with value "b:true", which is dropped, and "custom:x" has only two
					// parts and is skipped.
					if (split.length != 3) {
						continue;
					}
					final String s_1 = split[2];
					// Matching is exact and case-sensitive: "custom:mute:true" stores mute=true,
					// "TRUE" is ignored, and a repeated key keeps its last value.
					if ("true".equals(s_1)) {
						this.customFlags.put(split[1], true);
					} else {
						if (!"false".equals(s_1)) {
							continue;
						}
						this.customFlags.put(split[1], false);
					}
				}
			}
		}
	}

	@Override
	public final int getOrientation() {
		return this.orientation;
	}

	@Override
	public final boolean isStartMuted() {
		return this.startMuted;
	}

	@Override
	public final boolean shouldReturnUrls() {
		return this.shouldReturnUrls;
	}

	@Override
	public final Set getTestDevices() {
		return this.testDevices;
	}
}
