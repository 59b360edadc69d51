// Stand-in for the consent SDK's request parameters. The real consent service is not rebuilt here.
package consent;

public final class ConsentParams {
    public final boolean tagForUnderAge;

    public ConsentParams(Builder builder) {
        this.tagForUnderAge = builder.tagForUnderAge;
    }

    public static final class Builder {
        public boolean tagForUnderAge;
    }
}
