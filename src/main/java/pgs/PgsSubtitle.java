package pgs;

import b9.h_2;

import java.util.List;

/**
 * Holds one sample's cues. The same list is returned for every time, with a single event at 0.
 */
@Deprecated
final class PgsSubtitle implements h_2 {

    private final List<b9.b_2> cues;

    public PgsSubtitle(List<b9.b_2> cues) {
        this.cues = cues;
    }

    @Override
    public int a(long timeUs) {
        return -1;
    }

    @Override
    public List<b9.b_2> b(long timeUs) {
        return cues;
    }

    @Override
    public long c(int index) {
        return 0L;
    }

    @Override
    public int d() {
        return 1;
    }
}
