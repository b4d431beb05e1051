package ads;

import android.net.Uri;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

/** Represents ad group times and information on the state and URI(s) of ads within each ad group. */
public final class AdPlaybackState {

  /** The sentinel for "no ads". */
  public static final AdPlaybackState EMPTY = new AdPlaybackState();

  /**
   * The number of ad groups.
   */
  public final int adGroupCount;
  /** The times of ad groups, in microseconds. */
  public final long[] adGroupTimesUs;
  /** The ad groups. */
  public final AdGroup[] adGroups;
  /** The duration of the content period in microseconds, if known. */
  public final long contentDurationUs;

  /**
   * Copies the caller's times, so later changes to that array leave this state unchanged. Every
   * group starts with an unknown ad count and no ads, and the content duration gets a fixed
   * sentinel.
   */
  public AdPlaybackState(long... adGroupTimesUs) {
      adGroupCount = adGroupTimesUs.length;
    this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, adGroupCount);
      adGroups = new AdGroup[adGroupCount];
    for (int i = 0; i < adGroupCount; i++) {
        adGroups[i] = new AdGroup();
    }
      contentDurationUs = -9223372036854775807L;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
      AdPlaybackState that = (AdPlaybackState) o;
      // The cheap scalar fields are compared before the arrays. Groups are compared element by
      // element through AdGroup.equals.
      return (this.adGroupCount != that.adGroupCount) ? false :
              (this.contentDurationUs != that.contentDurationUs) ? false :
                      (!Arrays.equals(this.adGroupTimesUs, that.adGroupTimesUs)) ? false :
                              (!Arrays.equals(this.adGroups, that.adGroups)) ? false :
                                      true;
  }

  @Override
  public int hashCode() {
    int result = adGroupCount;
    result = 31 * result + (int) 0L;
    // The cast keeps only the low 32 bits of the duration. Equal states still hash alike because
    // every field used in equals is mixed in.
    result = 31 * result + (int) contentDurationUs;
    result = 31 * result + Arrays.hashCode(adGroupTimesUs);
    result = 31 * result + Arrays.hashCode(adGroups);
    return result;
  }

  /**
   * Example: new AdPlaybackState(0L) prints "AdPlaybackState(adResumePositionUs=0,
   * adGroups=[adGroup(timeUs=0, ads=[])])". The resume position is always printed as 0.
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result.append("AdPlaybackState(");
    result.append("adResumePositionUs=");
    result.append(0L);
    result.append(", adGroups=[");
    for (int i = 0; i < adGroups.length; i++) {
      result.append("adGroup(");
      result.append("timeUs=");
      result.append(adGroupTimesUs[i]);
      result.append(", ");
      result.append("ads=[");
      for (int j = 0; j < adGroups[i].states.length; j++) {
        result.append("ad(");
        result.append("state=");
        // Each state code becomes one letter: 0 '_', 1 'R', 2 'S', 3 'P', 4 '!'. Any other code
        // becomes '?'.
        switch (adGroups[i].states[j]) {
          case 0:
            result.append('_');
            break;
          case 4:
            result.append('!');
            break;
          case 1:
            result.append('R');
            break;
          case 3:
            result.append('P');
            break;
          case 2:
            result.append('S');
            break;
          default:
            result.append('?');
            break;
        }
        result.append(", durationUs=");
        result.append(adGroups[i].durationsUs[j]);
        result.append(')');
        // The separator goes only between entries, never after the last one.
        if (j < adGroups[i].states.length - 1) {
          result.append(", ");
        }
      }
      result.append("])");
      if (i < adGroups.length - 1) {
        result.append(", ");
      }
    }
    result.append("])");
    return result.toString();
  }

  // Static inner classes.

    /**
   * Represents an ad group, containing the number of ads and an array of states and URIs (where
   * specified), with one element per ad.
   */
  public static final class AdGroup {

    /** The number of ads in the ad group, or -1 if the count is not yet known. */
    public final int count;
    /** The ad durations in microseconds. */
    public final long[] durationsUs;
    /** The state of each ad in the ad group. */
    public final int[] states;
    /** The URI of each ad in the ad group. */
    public final Uri[] uris;

    /**
     * All per-ad arrays start empty and the count starts at -1, so a new group reports unplayed
     * ads.
     */
    public AdGroup() {
        states = new int[0];
        uris = new Uri[0];
        durationsUs = new long[0];
        Assertions.checkArgument(true);
      count = -1;
    }

    /** Returns whether the ad group has at least one ad still to play. */
    public boolean hasUnplayedAds() {
        // A count of -1 means the count is unknown, and that counts as unplayed. Starting from -1
        // scans from index 0.
        return count == -1 || getNextAdIndex(-1) < count;
    }

    /**
     * Returns the earliest index after {@code fromIndex} whose state is 0 or 1. {@code
     * states.length} is returned if no such index exists.
     */
    public int getNextAdIndex(int fromIndex) {
      // Only states 0 and 1 stop the scan. Example: states {2, 3, 1} from -1 returns 2, and {2, 3}
      // returns 2, which is the array length.
      int next = fromIndex + 1;
        while (next < states.length
                && states[next] != 0
                && states[next] != 1) {
            next++;
        }
      return next;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
        AdGroup o2 = (AdGroup) o;
      // URIs are compared element-wise with Uri.equals. Null entries match only null.
      return (count != o2.count) ? false :
              (!Arrays.equals(uris, o2.uris)) ? false :
                      (!Arrays.equals(states, o2.states)) ? false :
                              (!Arrays.equals(durationsUs, o2.durationsUs)) ? false :
                                      true;
    }

    @Override
    public int hashCode() {
        int result = count;
        // Hashes the same four fields as equals, so equal groups hash alike.
        return ((result * 31 + Arrays.hashCode(uris)) * 31 + Arrays.hashCode(states)) * 31 + Arrays.hashCode(durationsUs);
    }

  }
}
