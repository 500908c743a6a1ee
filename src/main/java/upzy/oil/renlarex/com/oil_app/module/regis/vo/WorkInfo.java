/*
 * Holds an operator and a series number as a plain mutable pair with no checks; both start null.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.vo;

public class WorkInfo {
  private String operator;

  private String seriesNumber;

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public String getSeriesNumber() {
    return seriesNumber;
  }

  public void setSeriesNumber(String seriesNumber) {
    this.seriesNumber = seriesNumber;
  }
}
