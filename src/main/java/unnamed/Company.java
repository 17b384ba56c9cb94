package unnamed;

import java.io.Serializable;

/** The company a driver works for (User table's companyName). */
public final class Company implements Serializable {
    private String name;

    public Company(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
