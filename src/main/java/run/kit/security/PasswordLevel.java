/*
 * Immutable record of a password with its counts of digits, letters and other characters. The
 * final class and package-private constructors mean only code in this package can create one.
 */
package run.kit.security;

public final class PasswordLevel {

    private String password;
    private int    digitsCount;
    private int    lettersCount;
    private int    othersCount;

    /**
     * The default is an empty password with all counts zero.
     */
    PasswordLevel() {
        super();

        this.password     = "";
        this.digitsCount  =  0;
        this.lettersCount =  0;
        this.othersCount  =  0;
    }

    PasswordLevel(String password, int digitsCount, int lettersCount, int othersCount) {
        super();

        this.password     = password;
        this.digitsCount  = digitsCount;
        this.lettersCount = lettersCount;
        this.othersCount  = othersCount;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Computed from the stored string each time, so it is the password's char count, not a stored
     * counter.
     */
    public int length() {
        return this.password.length();
    }

    public int getDigitsCount() {
        return digitsCount;
    }

    public int getLettersCount() {
        return lettersCount;
    }

    public int getOthersCount() {
        return othersCount;
    }

}
