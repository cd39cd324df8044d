/*
 * Stand-alone JPA entity for a project, keyed by projno and carrying a title. It has no
 * relationship to the other entities.
 */
package hr;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Project {
    @Id
    private Long projno;
    private String title;

    public Long getProjno() {
        return projno;
    }

    public void setProjno(Long projno) {
        this.projno = projno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
