/*
 * Maps an emoticon name to its drawable resource id. The name "NULL" and every unrecognised name
 * yield null, so callers must handle a missing image.
 */
package app.emoticon;

import com.wellabex.abouttodie.R;

public final class EmoticonResources {

    /**
     * Matching is exact and case-sensitive: "SLEEPY" returns emoticon_sleepy, but "sleepy" returns
     * null. A null argument throws NullPointerException at hashCode. The boxed Integer return is
     * what lets null mean "no drawable".
     */
    public static final Integer getEmoticonDrawable(String emoticons) {
        // Each case label is the hashCode of the string its body tests. equals confirms the match
        // because different strings can share a hash, and a hash hit with an unequal string breaks
        // out to the final null. To add an emoticon, its label must be that name's exact hashCode
        // and must not repeat an existing label, or the switch will not compile.
        switch (emoticons.hashCode()) {
            case -1846435710:
                if (emoticons.equals("SLEEPY")) {
                    return Integer.valueOf(R.drawable.emoticon_sleepy);
                }
                break;
            case -1741719121:
                if (emoticons.equals("MEME_THREE")) {
                    return Integer.valueOf(R.drawable.emoticon_meme_three);
                }
                break;
            case -1643025882:
                if (emoticons.equals("ZOMBIE")) {
                    return Integer.valueOf(R.drawable.emoticon_zombie);
                }
                break;
            case -793632909:
                if (emoticons.equals("TONGUE_OUT")) {
                    return Integer.valueOf(R.drawable.emoticon_tongue_out);
                }
                break;
            case -603256582:
                if (emoticons.equals("EXCITED")) {
                    return Integer.valueOf(R.drawable.emoticon_excited);
                }
                break;
            case -15992046:
                if (emoticons.equals("CRYING_HARD")) {
                    return Integer.valueOf(R.drawable.emoticon_crying_hard);
                }
                break;
            case 2044781:
                if (emoticons.equals("BOSS")) {
                    return Integer.valueOf(R.drawable.emoticon_boss);
                }
                break;
            case 2407815:
                // "NULL" returns null just as an unknown name does, so callers cannot tell "no
                // emoticon" from an unrecognised one.
                if (emoticons.equals("NULL")) {
                    return null;
                }
                break;
            case 62423009:
                if (emoticons.equals("ANGEL")) {
                    return Integer.valueOf(R.drawable.emoticon_angel);
                }
                break;
            case 62423425:
                if (emoticons.equals("ANGRY")) {
                    return Integer.valueOf(R.drawable.emoticon_angry);
                }
                break;
            case 63386884:
                if (emoticons.equals("BORED")) {
                    return Integer.valueOf (R.drawable.emoticon_bored);
                }
                break;
            case 65326468:
                if (emoticons.equals("DRUNK")) {
                    return Integer.valueOf(R.drawable.emoticon_drunk);
                }
                break;
            case 68614182:
                if (emoticons.equals("HEART")) {
                    return Integer.valueOf(R.drawable.emoticon_heart);
                }
                break;
            case 81852639:
                if (emoticons.equals("VOMIT")) {
                    return Integer.valueOf(R.drawable.emoticon_vomit);
                }
                break;
            case 136730295:
                if (emoticons.equals("MEME_ONE")) {
                    return Integer.valueOf(R.drawable.emoticon_meme_one);
                }
                break;
            case 136735389:
                if (emoticons.equals("MEME_TWO")) {
                    return Integer.valueOf(R.drawable.emoticon_meme_two);
                }
                break;
            case 1404718605:
                if (emoticons.equals("HARD_LAUGH")) {
                    return Integer.valueOf(R.drawable.emoticon_hard_laugh);
                }
                break;
            case 1714196551:
                // Keys and resource names do not always match word for word: BLUE_GRIN_FACE maps
                // to emoticon_blue_face_grin, so check the drawable name instead of deriving it
                // from the key.
                if (emoticons.equals("BLUE_GRIN_FACE")) {
                    return Integer.valueOf(R.drawable.emoticon_blue_face_grin);
                }
                break;
            case 1996605880:
                if (emoticons.equals("CRYING")) {
                    return Integer.valueOf(R.drawable.emoticon_crying);
                }
                break;
        }
        return null;
    }
}
