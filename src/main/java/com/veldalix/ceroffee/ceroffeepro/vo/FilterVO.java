package com.veldalix.ceroffee.ceroffeepro.vo;

/**
 * Local profile list filter: model and weight options chosen in FilterActivity.
 */
public class FilterVO {
    private int model;
    private int weight;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
