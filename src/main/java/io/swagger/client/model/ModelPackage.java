package io.swagger.client.model;

/**
 * A package on sale; its id is the store product id.
 */
public class ModelPackage {
    /** The order matters: PurchaseManager labels ordinal 0 per year and 1 per month. */
    public enum PeriodEnum {
        YEAR, MONTH
    }

    private String id;
    private String name;
    private PeriodEnum period;
    private String badgeDescription;
    private String trialPeriodDescription;
    /** HTML */
    private String description;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PeriodEnum getPeriod() {
        return period;
    }

    public String getBadgeDescription() {
        return badgeDescription;
    }

    public String getTrialPeriodDescription() {
        return trialPeriodDescription;
    }

    public String getDescription() {
        return description;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
