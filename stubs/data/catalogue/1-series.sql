INSERT OR REPLACE INTO v_series (id, series, status) VALUES (2, 'LemonTree', 1), (3, 'Infinity', 1), (6, 'Vardhman', 1), (7, 'Flamingo', 1), (11, 'Open Shelf', 1), (12, 'Old Press', 0)
INSERT OR REPLACE INTO v_group (id, "group") VALUES (1, 'Text books'), (2, 'Work books')
