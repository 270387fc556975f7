// Stand-in for com.firebase.jobdispatcher.Job (Firebase JobDispatcher), used because the
// dispatcher needs Google Play services, which cannot be had here. A job as scheduled; it is also
// the JobParameters its JobService is started with.
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final Trigger trigger;
    private final boolean recurring;

    private Job(Builder builder) {
        service = builder.service.getName();
        tag = builder.tag;
        trigger = builder.trigger;
        recurring = builder.recurring;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Trigger trigger;
        private boolean recurring;

        Builder() { }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
