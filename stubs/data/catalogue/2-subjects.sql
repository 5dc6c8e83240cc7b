INSERT OR REPLACE INTO v_subject (id, series_id, subject, status, parent_sub, displayorder) VALUES (1, 6, 'English', 1, 0, 1), (2, 6, 'Mathematics', 1, 0, 2), (3, 6, 'Grammar', 1, 1, 1), (4, 6, 'Reader', 1, 1, 2)
INSERT OR REPLACE INTO v_subject (id, series_id, subject, status, parent_sub, displayorder) VALUES (5, 2, 'Science', 1, 0, 1), (6, 3, 'Hindi', 1, 0, 1), (7, 11, 'Art', 1, 0, 1)
