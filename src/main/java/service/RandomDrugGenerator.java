package service;

import enums.DrugType;

import java.util.List;

public class RandomDrugGenerator {

    public static List<DrugType> getAvailableDrugs(List<DrugType> availableDrugs) {

        // Each type not yet listed is added with probability one half, and the pass stops once the
        // list holds six.
        for (DrugType drug : DrugType.values()) {
            if (Math.random() < 0.5 && !availableDrugs.contains(drug)) {
                availableDrugs.add(drug);
            }
            if (availableDrugs.size() > 5) {
                break;
            }
        }
        // With fewer than three entries, another pass appends to the same list.
        if (availableDrugs.size() < 3) {
            getAvailableDrugs(availableDrugs);
        }

        return availableDrugs;
    }
    
}
