/*
 * JPA entity for a department keyed by deptno, with a name and the inverse side of the Emp-to-Dept
 * relationship. Each field has a plain getter and setter.
 */
package hr;

import java.util.List;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Dept {
    @Id
    private Long deptno;
    private String dname;
    /**
     * This is the inverse side. mappedBy names the dept field of Emp, and that field owns the
     * join.
     */
    @OneToMany(mappedBy = "dept")
    private List<Emp> empList;

    public Long getDeptno() {
        return deptno;
    }

    public void setDeptno(Long deptno) {
        this.deptno = deptno;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public List<Emp> getEmpList() {
        return empList;
    }

    public void setEmpList(List<Emp> empList) {
        this.empList = empList;
    }
}
